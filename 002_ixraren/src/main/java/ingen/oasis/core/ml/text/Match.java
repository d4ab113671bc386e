package ingen.oasis.core.ml.text;

public class Match
{
}
