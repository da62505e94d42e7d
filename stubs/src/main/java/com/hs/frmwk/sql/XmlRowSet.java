// Stand-in for the absent framework's com.hs.frmwk.sql.XmlRowSet: a CachedRowSet that is read from
// and written to XML (own layout, written with the JDK's StAX writer, read with its DOM parser):
//   <rowset table="T"><metadata><column name="C" label="C" type="12" typeName="VARCHAR"/>...</metadata>
//   <data><row><col>value</col><col null="true"/>...</row>...</data></rowset>
// Values are text (dates as java.sql.Timestamp text, binary as Base64) and are typed back from the
// column's java.sql.Types code when read. Rows read are marked for insert.
package com.hs.frmwk.sql;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Base64;

import javax.sql.rowset.RowSetMetaDataImpl;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlRowSet extends CachedRowSet {

	private static final long serialVersionUID = 1L;

	public XmlRowSet() {
	}

	public void writeXml(OutputStream out) throws SQLException {
		try {
			write(XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8"), "UTF-8");
		} catch (XMLStreamException e) {
			throw new SQLException("writeXml failed: " + e.getMessage(), e);
		}
	}

	public void writeXml(Writer out) throws SQLException {
		try {
			write(XMLOutputFactory.newInstance().createXMLStreamWriter(out), null);
		} catch (XMLStreamException e) {
			throw new SQLException("writeXml failed: " + e.getMessage(), e);
		}
	}

	public void readXml(InputStream in) throws SQLException {
		read(new InputSource(in));
	}

	public void readXml(Reader in) throws SQLException {
		read(new InputSource(in));
	}

	private void write(XMLStreamWriter w, String encoding) throws XMLStreamException, SQLException {
		if (metaData == null) throw new SQLException("row set has no column layout");
		if (encoding != null) w.writeStartDocument(encoding, "1.0");
		else w.writeStartDocument("1.0");
		w.writeStartElement("rowset");
		if (tableName != null) w.writeAttribute("table", tableName);
		w.writeStartElement("metadata");
		int cols = metaData.getColumnCount();
		for (int i = 1; i <= cols; i++) {
			w.writeEmptyElement("column");
			w.writeAttribute("name", metaData.getColumnName(i));
			w.writeAttribute("label", metaData.getColumnLabel(i));
			w.writeAttribute("type", String.valueOf(metaData.getColumnType(i)));
			w.writeAttribute("typeName", String.valueOf(metaData.getColumnTypeName(i)));
		}
		w.writeEndElement();
		w.writeStartElement("data");
		for (RowSetRow row : rows) {
			w.writeStartElement("row");
			for (Object v : row.values) {
				if (v == null) {
					w.writeEmptyElement("col");
					w.writeAttribute("null", "true");
				} else {
					w.writeStartElement("col");
					w.writeCharacters(toText(v));
					w.writeEndElement();
				}
			}
			w.writeEndElement();
		}
		w.writeEndElement();
		w.writeEndElement();
		w.writeEndDocument();
		w.flush();
	}

	private static String toText(Object v) {
		if (v instanceof byte[]) return Base64.getEncoder().encodeToString((byte[]) v);
		if (v instanceof java.util.Date) return new Timestamp(((java.util.Date) v).getTime()).toString();
		if (v instanceof BigDecimal) return ((BigDecimal) v).toPlainString();
		return v.toString();
	}

	private void read(InputSource src) throws SQLException {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(src);
			Element root = doc.getDocumentElement();
			String table = root.getAttribute("table");
			tableName = table.length() == 0 ? null : table;
			NodeList cl = ((Element) root.getElementsByTagName("metadata").item(0)).getElementsByTagName("column");
			RowSetMetaDataImpl m = new RowSetMetaDataImpl();
			m.setColumnCount(cl.getLength());
			for (int i = 1; i <= cl.getLength(); i++) {
				Element c = (Element) cl.item(i - 1);
				m.setColumnName(i, c.getAttribute("name"));
				m.setColumnLabel(i, c.getAttribute("label"));
				m.setColumnType(i, Integer.parseInt(c.getAttribute("type")));
				m.setColumnTypeName(i, c.getAttribute("typeName"));
			}
			metaData = m;
			rows.clear();
			beforeFirst();
			NodeList rl = root.getElementsByTagName("row");
			for (int r = 0; r < rl.getLength(); r++) {
				NodeList vl = ((Element) rl.item(r)).getElementsByTagName("col");
				RowSetRow row = new RowSetRow(cl.getLength());
				for (int i = 1; i <= vl.getLength(); i++) {
					Element v = (Element) vl.item(i - 1);
					row.setObject(i, "true".equals(v.getAttribute("null")) ? null : fromText(v.getTextContent(), m.getColumnType(i)));
				}
				insertRow(row);
			}
		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			throw new SQLException("readXml failed: " + e.getMessage(), e);
		}
	}

	private static Object fromText(String s, int type) {
		switch (type) {
		case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
		case Types.NUMERIC: case Types.DECIMAL: case Types.REAL: case Types.FLOAT: case Types.DOUBLE:
			return new BigDecimal(s);
		case Types.DATE: case Types.TIME: case Types.TIMESTAMP:
			return Timestamp.valueOf(s);
		case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB:
			return Base64.getDecoder().decode(s);
		case Types.BIT: case Types.BOOLEAN:
			return Boolean.valueOf(s);
		default:
			return s;
		}
	}
}
