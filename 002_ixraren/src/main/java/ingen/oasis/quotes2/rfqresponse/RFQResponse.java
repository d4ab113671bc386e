package ingen.oasis.quotes2.rfqresponse;

public class RFQResponse
{
}
