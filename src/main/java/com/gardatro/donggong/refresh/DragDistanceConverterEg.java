/*
 * Maps the pull distance to an offset along an exponential curve that starts one-to-one and
 * flattens towards twice the refresh distance.
 */
package com.gardatro.donggong.refresh;

/**
 * Pull resistance that grows with the pull: the list never moves more than twice the refresh
 * distance, however far the finger goes.
 */
public class DragDistanceConverterEg implements IDragDistanceConverter {

    @Override
    public float convert(float scrollDistance, float refreshDistance) {
        // Upward or zero movement gives no offset.
        if (scrollDistance <= 0) {
            return 0;
        }
        float limit = refreshDistance * 2;
        // Example with refreshDistance 60: limit is 120, a 60px pull moves about 47px, 120px moves
        // about 76px, and about 83px of pull is needed to reach 60.
        return limit * (1 - (float) Math.exp(-scrollDistance / limit));
    }
}
