/*
 * An IDocument that also names a file: it redeclares the inherited date, party and reference
 * accessors and adds a file-name String plus getFile and setFile. Both file accessors declare
 * throws Exception, so any caller has to catch or propagate a checked failure.
 */
package ingen.oasis.o2o;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;

public interface IAttachment extends IDocument
{
    @Override
    public Date getDocumentDate();
    @Override
    public void setDocumentDate(Date documentDate);
    @Override
    public IParty getFrom();
    @Override
    public void setFrom(IParty from);
    @Override
    public IParty getTo();
    @Override
    public void setTo(IParty to);
    @Override
    public BigDecimal getMyReferenceType();
    @Override
    public void setMyReferenceType(BigDecimal myReferenceType);
    @Override
    public String getMyReferenceDBID();
    @Override
    public void setMyReferenceDBID(String myReferenceDBID);
    @Override
    public BigDecimal getMyReferenceID();
    @Override
    public void setMyReferenceID(BigDecimal myReferenceID);
    
    public String getFileName();
    public void setFileName(String fileName);
    public File getFile() throws Exception;
    public void setFile(File file) throws Exception;
    
}
