package com.hs.gw.multiserver.bizproc;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.HNetMarshalFactory;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 노드로부터 이관 파일을 수신하는 FileFactory.
 */
public class FileReceiveFactory implements HNetMarshalFactory {
    /** file path 리스트. */
    private ArrayList aFilePath = null;
    /** Iterator. */
    private Iterator it = null;
    /**
     * 생성자.
     *
     * @param aFilePath - File path List
     */
    public FileReceiveFactory(ArrayList aFilePath) {
        this.aFilePath = aFilePath;
        // The iterator is created once, so each getInstance call takes the next path in list
        // order.
        it = this.aFilePath.iterator();
    }
    /**
     * @see
     * 	com.hs.frmwk.hnet.HNetMarshalFactory#getInstance()
     * @return HNetMarshal - HNetFile
     */
    public HNetMarshal getInstance() {
        // Every entry must be a String path. Calling this more times than there are entries throws
        // NoSuchElementException.
        File f = new File((String) it.next());

        HNetFile hnf = new HNetFile();
        hnf.setFileStore(new HNetFileStoreToFile(f));

        return hnf;
    }
}
