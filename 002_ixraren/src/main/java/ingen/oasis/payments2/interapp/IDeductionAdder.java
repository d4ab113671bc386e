package ingen.oasis.payments2.interapp;

public interface IDeductionAdder
{
}
