// Stand-in for imuxuan's FloatingView (not served by any registry): told when the floating button is tapped or removed.
package com.imuxuan.floatingview;

public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
