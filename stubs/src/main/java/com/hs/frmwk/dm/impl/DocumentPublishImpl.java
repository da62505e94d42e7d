// Stand-in for the absent framework's document publish/subscribe service
// com.hs.frmwk.dm.impl.DocumentPublishImpl (commands 0101-0108): sessions, documents and
// subscriptions are kept in this server's memory, the versions' contents as files under the folder
// named by the system property "dm.dir" (default: <jhoms.user.home, else user.home>/dm), as <docKey>/<version>.
package com.hs.frmwk.dm.impl;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;

import com.hs.frmwk.dm.DocumentInfo;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.LongHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hrmi.ProxyBase;

public class DocumentPublishImpl extends ProxyBase {
	static Logger logger = Logger.getLogger(DocumentPublishImpl.class);

	static final Set<String> sessions = ConcurrentHashMap.newKeySet();
	// docKey -> its versions, version n at index n-1
	static final Map<String, List<DocumentInfo>> documents = new ConcurrentHashMap<>();
	// docKey -> subscription name -> subscription id
	static final Map<String, Map<String, Long>> subscriptions = new ConcurrentHashMap<>();
	static final AtomicLong lastSubscriptionId = new AtomicLong();

	static File versionFile(String docKey, int version) {
		File root = new File(System.getProperty("dm.dir", System.getProperty("jhoms.user.home", System.getProperty("user.home")) + File.separator + "dm"));
		return new File(new File(root, docKey), String.valueOf(version));
	}

	static boolean isOpen(String txId, ReturnCode rc) {
		rc.setValue(sessions.contains(txId) ? 0 : 3000);
		return rc.getValue() == 0;
	}

	public void openSession(String authToken, ReturnCode rc, StringHolder txId) {
		if (authToken == null || authToken.isEmpty()) {
			rc.setValue(3000);
			return;
		}
		String id = UUID.randomUUID().toString();
		sessions.add(id);
		txId.setValue(id);
		rc.setValue(0);
	}

	public void publish(String txId, String filePath, long fileSize, HNetFile src, ReturnCode rc, DocumentInfo info) {
		if (!isOpen(txId, rc)) {
			return;
		}
		String docKey = UUID.randomUUID().toString();
		File file = versionFile(docKey, 1);
		file.getParentFile().mkdirs();
		src.setFileStore(new HNetFileStoreToFile(file));
		src.receive();
		if (file.length() != fileSize) {
			file.delete();
			rc.setValue(3000);
			return;
		}
		List<DocumentInfo> versions = new ArrayList<>();
		versions.add(fill(info, docKey, 1, filePath, fileSize));
		documents.put(docKey, versions);
	}

	// The received data overwrites the given version's content from offset on and becomes the next version.
	public void republish(String txId, String filePath, String docKey, int version, long offset, long length, HNetFile src, ReturnCode rc, DocumentInfo info) {
		List<DocumentInfo> versions = documents.get(docKey);
		if (!isOpen(txId, rc) || versions == null || version < 1 || version > versions.size()) {
			rc.setValue(3000);
			return;
		}
		try {
			File part = File.createTempFile("dmpart", ".part");
			src.setFileStore(new HNetFileStoreToFile(part));
			src.receive();
			synchronized (versions) {
				int next = versions.size() + 1;
				File file = versionFile(docKey, next);
				Files.copy(versionFile(docKey, version).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				if (part.length() != length) {
					throw new IOException("received " + part.length() + " bytes, expected " + length);
				}
				try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
					raf.seek(offset);
					raf.write(Files.readAllBytes(part.toPath()));
				}
				versions.add(fill(info, docKey, next, filePath, file.length()));
			}
			part.delete();
		} catch (IOException e) {
			logger.error("republish of " + docKey + " failed", e);
			rc.setValue(3000);
		}
	}

	public void getPublishNames(String txId, ReturnCode rc, HNetMarshalArrayList names) {
		if (isOpen(txId, rc)) {
			for (List<DocumentInfo> versions : documents.values()) {
				names.add(new StringHolder(versions.get(versions.size() - 1).name));
			}
		}
	}

	public void getSubscriptionNames(String txId, String docKey, ReturnCode rc, HNetMarshalArrayList names) {
		if (isOpen(txId, rc)) {
			for (String name : subscriptions.getOrDefault(docKey, Map.of()).keySet()) {
				names.add(new StringHolder(name));
			}
		}
	}

	public void getPublishedDocumentInfos(String txId, String docKey, ReturnCode rc, HNetMarshalArrayList infos) {
		List<DocumentInfo> versions = documents.get(docKey);
		if (isOpen(txId, rc) && versions != null) {
			infos.addAll(versions);
		} else {
			rc.setValue(3000);
		}
	}

	// mode = version to send (0 = latest); the file is sent from offset on.
	public void subscribeDocument(String subTxId, String docKey, String filePath, String subscriptionName, int mode, long offset, ReturnCode rc, LongHolder subscriptionId, HNetFile dstFile) {
		List<DocumentInfo> versions = documents.get(docKey);
		if (!isOpen(subTxId, rc) || versions == null || mode < 0 || mode > versions.size()) {
			rc.setValue(3000);
			return;
		}
		File file = versionFile(docKey, mode == 0 ? versions.size() : mode);
		try {
			if (offset > 0) {
				File tail = File.createTempFile("dmtail", ".tail");
				try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
					raf.seek(offset);
					byte[] data = new byte[(int) Math.max(0, raf.length() - offset)];
					raf.readFully(data);
					Files.write(tail.toPath(), data);
				}
				file = tail;
				dstFile.setDeleteAfterMarshal(true);
			}
		} catch (IOException e) {
			logger.error("subscription of " + docKey + " failed", e);
			rc.setValue(3000);
			return;
		}
		long id = lastSubscriptionId.incrementAndGet();
		subscriptions.computeIfAbsent(docKey, k -> new ConcurrentHashMap<>()).put(subscriptionName, id);
		subscriptionId.setValue(id);
		dstFile.setFileStore(new HNetFileStoreToFile(file));
	}

	public void acknowledgeSubscription(String docKey, String subscriberId, String fileName, String fileType, ReturnCode rc) {
		Long id = subscriptions.getOrDefault(docKey, Map.of()).get(subscriberId);
		rc.setValue(id == null ? 3000 : 0);
		if (id != null) {
			logger.info("subscription " + id + " of " + docKey + " received as " + fileName + " (" + fileType + ")");
		}
	}

	static DocumentInfo fill(DocumentInfo info, String docKey, int version, String name, long size) {
		info.docKey = docKey;
		info.version = version;
		info.name = name;
		info.size = size;
		info.published = System.currentTimeMillis();
		return info;
	}
}
