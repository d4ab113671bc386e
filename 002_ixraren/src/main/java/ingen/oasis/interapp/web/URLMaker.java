package ingen.oasis.interapp.web;

public class URLMaker
{
}
