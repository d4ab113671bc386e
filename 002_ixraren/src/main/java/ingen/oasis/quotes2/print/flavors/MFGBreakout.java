package ingen.oasis.quotes2.print.flavors;

public class MFGBreakout
{
}
