/*
 * Builds each DefaultOpenHelper from the params fields a through e, passed in that order.
 */
package app.factory;

public final class DefaultInstanceFactory implements k4.h_2.c_2 {

    @Override
    public final k4.h_2 create(k4.h_2.b_2 params) {
        return new DefaultOpenHelper(params.a, params.b, params.c, params.d, params.e);
    }
}
