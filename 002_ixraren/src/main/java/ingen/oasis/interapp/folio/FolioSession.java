package ingen.oasis.interapp.folio;

public class FolioSession
{
}
