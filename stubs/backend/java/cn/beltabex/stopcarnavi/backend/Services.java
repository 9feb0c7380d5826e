package cn.beltabex.stopcarnavi.backend;

/**
 * The backend's e-invoices, labels and the car-service vendors, goods and orders (cwm*).
 */
public class Services implements Backend.Module {
    private final Backend backend;

    Services(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void register(Backend b) {
    }
}
