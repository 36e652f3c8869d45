package optimus.couplephotoeditor.Modal;

/**
 * One overlay, known by its thumbnail drawable.
 */
public class overlayModel {
    private int thum;

    public overlayModel(int thum) {
        this.thum = thum;
    }

    public int getThum() {
        return thum;
    }
}
