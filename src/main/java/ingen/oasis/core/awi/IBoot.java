package ingen.oasis.core.awi;

/**
 * Implemented by a boot class so it can register its features with the given boot sequence.
 */
public interface IBoot {
    /**
     * @param bootSequence to register features associated with this boot class.
     */
    public void registerFeatures(final IBootSequence bootSequence);
}
