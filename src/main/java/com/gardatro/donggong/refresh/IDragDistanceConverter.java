/*
 * The layout feeds it the finger's travel and its refresh distance; the result becomes the list's
 * offset.
 */
package com.gardatro.donggong.refresh;

/**
 * Turns the finger's pull into how far the list moves.
 */
public interface IDragDistanceConverter {
    float convert(float scrollDistance, float refreshDistance);
}
