// Stand-in for the Haorui SDK's ad data: the ecpm this slot bids is the slot id's trailing digits (0 when none).
package cn.haorui.sdk.core.loader;

public class AdData {
    private final double ecpm;

    public AdData(String slotId) {
        String digits = slotId.replaceAll("^.*?(\\d*)$", "$1");
        ecpm = digits.isEmpty() ? 0 : Double.parseDouble(digits);
    }

    public double getEcpm() {
        return ecpm;
    }
}
