// Stand-in for the absent framework's com.hs.frmwk.transform.Transformer: an XSLT stylesheet (file
// path given when the server binds it in JNDI, e.g. "transformer.xslt.deptAgreeCellMerge"), compiled
// once by the JDK's own XSLT processor (TransformerFactory.newDefaultInstance: xalan 2.7.3 on the
// class path lacks its serializer jar) and run per call with the given parameters.
package com.hs.frmwk.transform;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;

public class Transformer {

	private final Templates templates;

	public Transformer(String stylesheetPath) throws TransformerException {
		templates = TransformerFactory.newDefaultInstance()
				.newTemplates(new javax.xml.transform.stream.StreamSource(new File(stylesheetPath)));
	}

	public void transform(Source source, Result result, Map params) throws TransformerException {
		javax.xml.transform.Transformer t = templates.newTransformer();
		if (params != null) {
			for (Iterator it = params.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry e = (Map.Entry) it.next();
				t.setParameter(String.valueOf(e.getKey()), e.getValue());
			}
		}
		t.transform(source, result);
	}
}
