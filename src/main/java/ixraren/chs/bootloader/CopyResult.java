/*
 * Computes a byte count and an XOR checksum over a file or over a stream of byte chunks, and
 * compares two results by file name, count and checksum. The File constructor reads the whole file
 * through count; Util.copyFile builds an empty result and feeds it each buffer as it copies.
 */
package ixraren.chs.bootloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CopyResult {
	String strFile;
	String strVersion;
	long nCount=0;
	long nCRC=0;
	long nWord;
	int nByte=0;

	public CopyResult(String strFile, long nCount, long nCRC,String strVersion) {
		super();
		this.strFile = strFile;
		this.nCount = nCount;
		this.nCRC = nCRC;
		this.strVersion = strVersion;
	}
	
	/**
	 * strVersion takes no part in the comparison.
	 */
	public boolean isEqual(CopyResult cr) {
		return strFile.equals(cr.strFile)&&nCount==cr.nCount&&nCRC==cr.nCRC;
	}

	public CopyResult() {
		super();
	}
	
	public CopyResult(File file,String strVersion) throws IOException {
		super();
		this.strFile=file.getName();
		this.strVersion=strVersion;
		FileInputStream fis=new FileInputStream(file);
		byte[] b=new byte[1024];
		for(int n=fis.read(b);n>0;n=fis.read(b))
			count(b,0,n);
		fis.close();
	}

	public long getCount() {
		return nCount;
	}

	public long getCRC() {
		return nCRC;
	}
	
	/**
	 * nTo is an exclusive end index, not a length.
	 */
	public void count(byte[] b,int nFrom,int nTo) {
		for(int nIndex=nFrom;nIndex<nTo;nIndex++)
			count(b[nIndex]);
	}
	
	public void count(byte[] b) {
		for(int nIndex=0;nIndex<b.length;nIndex++)
			count(b[nIndex]);
	}
	
	/**
	 * Each byte is XORed into the next of four 8-bit slots, high to low, and nByte keeps the slot
	 * across calls, so chunk boundaries don't shift the alignment; bytes 01 02 give 0x01020000.
	 * Bytes are sign-extended, so a negative byte also flips every bit above its slot.
	 */
	public void count(byte b) {
		nCount++;
		switch(nByte){
			case 0:
				nByte=1;
				nWord=b;
				nWord<<=24;
				nCRC^=nWord;
				break;
			case 1:
				nByte=2;
				nWord=b;
				nWord<<=16;
				nCRC^=nWord;
				break;
			case 2:
				nByte=3;
				nWord=b;
				nWord<<=8;
				nCRC^=nWord;
				break;
			case 3:
				nByte=0;
				nWord=b;
				nCRC^=nWord;
				break;
		}
	}

}
