// Stand-in for the absent com.hs.ams.msg.AMSMessageImpl (commands 1501, 1510): there is no AMS
// message server here, so each message is delivered into this server's mailbox folder of its
// destination, <"ams.dir" (default <jhoms.user.home, else user.home>/ams)>/<destination>/<message id>/, as
// message.ser (its Java serialization), data.ser (the data objects, 1510) and its uploaded files
// (1510); the result is the message id.
package com.hs.ams.msg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.apache.log4j.Logger;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hrmi.ProxyBase;

public class AMSMessageImpl extends ProxyBase {
	static Logger logger = Logger.getLogger(AMSMessageImpl.class);

	public void sendServerMsg(String destination, ObjectHolder message, ReturnCode rc, ObjectHolder result) {
		File box = mailbox(destination);
		rc.setValue(write(new File(box, "message.ser"), message.getValue()));
		result.setValue(box.getName());
	}

	// After the message the stream holds the data list (int count + ObjectHolder items) and the
	// file list (int count + files, each kept under its index).
	public void sendMultiUpldServerMsg(String destination, ObjectHolder message, HNetMarshalArrayList datas, HNetFileArrayList files, ReturnCode rc, ObjectHolder result) {
		InputStream in = getTransport().getInputStream();
		File box = mailbox(destination);
		for (int i = datas.unmarshalItemCount(in); i > 0; i--) {
			ObjectHolder data = new ObjectHolder();
			data.unmarshal(in);
			datas.add(data);
		}
		int count = files.unmarshalItemCount(in);
		for (int i = 0; i < count; i++) {
			HNetFile file = new HNetFile(new HNetFileStoreToFile(new File(box, "file" + i)));
			file.unmarshal(in);
			files.add(file);
		}
		ArrayList values = new ArrayList();
		for (Object data : datas) {
			values.add(((ObjectHolder) data).getValue());
		}
		int rcMessage = write(new File(box, "message.ser"), message.getValue());
		rc.setValue(rcMessage != 0 ? rcMessage : write(new File(box, "data.ser"), values));
		result.setValue(box.getName());
	}

	static File mailbox(String destination) {
		File box = new File(new File(System.getProperty("ams.dir", System.getProperty("jhoms.user.home", System.getProperty("user.home")) + File.separator + "ams"), destination), UUID.randomUUID().toString());
		box.mkdirs();
		return box;
	}

	static int write(File file, Object value) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(value);
			return 0;
		} catch (IOException e) {
			logger.error("cannot deliver AMS message to " + file, e);
			return 3000;
		}
	}
}
