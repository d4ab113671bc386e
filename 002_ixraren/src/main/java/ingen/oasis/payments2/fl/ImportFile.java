package ingen.oasis.payments2.fl;

public class ImportFile
{
}
