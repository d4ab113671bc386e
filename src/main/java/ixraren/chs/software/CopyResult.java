/*
 * Holds a file name, a version, a byte count and a simple rolling checksum, and computes the count
 * and checksum either from a file on disk or from bytes fed in piece by piece. The count methods
 * share the byte-position state, so a stream fed in several buffers gives the same result as one
 * pass over it.
 */
package ixraren.chs.software;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CopyResult
	{
	long nCount =0;
	long nCRC =0;
	String strFile;
	String strVersion;

	long nWord;
	int nByte =0;

	public String getFile()
		{
		return strFile.trim();
		}
	
	public String getVersion()
		{
		return strVersion.trim();
		}
	
	public long getCount()
		{
		return nCount;
		}

	public long getCRC()
		{
		return nCRC;
		}

	public CopyResult(String strFile, long nCount, long nCRC, String strVersion)
		{
		this.strFile =strFile;
		this.nCount =nCount;
		this.nCRC =nCRC;
		this.strVersion =strVersion;
		}
	
	/*
	 * 
	 * This comparison is independent of version
	 */
	public boolean isEqual(CopyResult cr)
		{
		return strFile.equals(cr.strFile) && nCount ==cr.nCount && nCRC ==cr.nCRC;
		} 
	
	public CopyResult()
		{
		}
	
	/**
	 * Reads the file in 1024-byte blocks through count. The version comes from the caller and is
	 * not read from the file.
	 */
	public CopyResult(File file, String strVersion) throws IOException
		{
		strFile =file.getName();
		this.strVersion =strVersion;
		FileInputStream fis =new FileInputStream(file);
		byte [] bytes =new byte[1024];
		int nRead =fis.read(bytes);
		while (nRead > 0)
			{
			count(bytes, 0, nRead);
			nRead =fis.read(bytes);
			}
		fis.close();
		}
	
	
	
	public void count(byte [] buffer, int nStart, int nRead)
		{
		for (int nIndex =nStart; nIndex < nRead; ++nIndex)
			count(buffer[nIndex]);
		}

	public void count(byte [] buffer)
		{
		for (int nIndex =0; nIndex < buffer.length; ++nIndex)
			count(buffer[nIndex]);
		}
	
	/**
	 * Each byte is XORed into the checksum at bit 24, 16, 8 or 0 in turn, cycling every four
	 * bytes. For example, bytes 0x01 then 0x02 give 0x01000000 ^ 0x00020000 = 0x01020000.
	 */
	public void count(byte b)
		{
		++nCount;
		switch (nByte)
			{
			case 0:
				nByte =1;
				nWord =b;
				nWord <<=24;
				nCRC ^=nWord;
				break;
			case 1:
				nByte =2;
				nWord =b;
				nWord <<=16;
				nCRC ^=nWord;
				break;
			case 2:
				nByte =3;
				nWord =b;
				nWord <<=8;
				nCRC ^=nWord;
				break;
			case 3:
				nByte =0;
				nWord =b;
				nCRC ^=nWord;
				break;
			}
		}
	}
