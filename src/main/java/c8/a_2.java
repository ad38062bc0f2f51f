/*
 * Empty final implementation of u_2 with no state or members.
 */
package c8;

import g8.u_2;

public final class a_2 implements u_2 {}
