/*
 * Names each thread SVGAParser-Thread- followed by a number taken from the static counter
 * SvgaLoader.threadIndex.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class SvgaThreadFactory implements ThreadFactory {
    public SvgaThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        StringBuilder name = new StringBuilder("SVGAParser-Thread-");
        // The counter is static, so numbering continues across every factory instance.
        int index = SvgaLoader.threadIndex.getAndIncrement();
        name.append(index);
        return new Thread(runnable, name.toString());
    }
}
