package ingen.oasis.core.cleanup;

public class CleanupJob
{
}
