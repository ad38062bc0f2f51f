// Adapter: minified name of kotlin.coroutines.jvm.internal.DebugMetadata (metadata only, same element names).
package k7;

public @interface e_2 {
    String c() default "";

    String f() default "";

    int[] l() default {};

    String m() default "";
}
