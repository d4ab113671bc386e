package ingen.support;

public class Version
{
}
