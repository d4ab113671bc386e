package ingen.oasis.payments2.interapp;

public class Specialization
{
}
