package ingen.oasis.payments2.feature;

public class Find_CommissionCustomerVendor
{
}
