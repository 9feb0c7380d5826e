package cn.beltabex.stopcarnavi.backend;

/**
 * The backend's berth sharing, berth cards and dedicated berths.
 */
public class Berths implements Backend.Module {
    private final Backend backend;

    Berths(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void register(Backend b) {
    }
}
