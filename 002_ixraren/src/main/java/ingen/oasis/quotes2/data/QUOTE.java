package ingen.oasis.quotes2.data;

public class QUOTE
{
}
