package ingen.support;

public class UserIdentity
{
}
