package com.hs.gw.service.fmanager;

import com.hs.gw.common.CommonConst;

public class OpenFileFactory implements CommonConst
{
    /**
     * 문서 타입 및 저장 형태에 따른 OpenFile class return
     * 
     * @param nSaveMode 저장 형태
     * @param nDocumentType 문서 타입
     * @return OpenFileIF
     */
    public static OpenFileIF getInstance(int nSaveMode, int nDocumentType)
    {
        // Document type is checked before save mode, so types 0 and 10 ignore save mode. Unmatched
        // save modes return null, and callers must check for it.
        if (nDocumentType == 0) return new OpenFileFileImpl(); // save mode와 상관없이 파일로만 저장됨
        else if (nDocumentType == 10) return new OpenFileFlowImpl(); // save mode와 상관없이 flow id로만 저장됨
        else if (nSaveMode == 1) return new OpenFileFileImpl();
        else if (nSaveMode == 2) return new OpenFileDBImpl();
        else if (nSaveMode == 4) return new OpenFileEncriptedFileImpl();
        else return null;
    }
}
