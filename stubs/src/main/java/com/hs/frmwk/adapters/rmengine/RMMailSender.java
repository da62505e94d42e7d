// Stand-in for the absent framework's com.hs.frmwk.adapters.rmengine.RMMailSender: there is no mail
// server here, so send() keeps each message as a file in the folder named by the system property
// "rmmail.dir" (default: <java.io.tmpdir>/rmmail).
package com.hs.frmwk.adapters.rmengine;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class RMMailSender {
	private String senderId;
	private String[] toList;
	private String subject;
	private String content;

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public void setToList(String[] toList) {
		this.toList = toList;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void send() throws IOException {
		File dir = new File(System.getProperty("rmmail.dir", System.getProperty("java.io.tmpdir") + File.separator + "rmmail"));
		Files.createDirectories(dir.toPath());
		String mail = "From: " + senderId + "\nTo: " + String.join(",", toList) + "\nSubject: " + subject + "\n\n" + content + "\n";
		File file = File.createTempFile("mail", ".txt", dir);
		Files.write(file.toPath(), mail.getBytes(StandardCharsets.UTF_8));
	}
}
