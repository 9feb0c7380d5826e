package cn.beltabex.stopcarnavi.backend;

/**
 * The backend's the account hub: recharges, refunds, bank cards, withdrawals, coupons, messages, banners.
 */
public class Money implements Backend.Module {
    private final Backend backend;

    Money(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void register(Backend b) {
    }
}
