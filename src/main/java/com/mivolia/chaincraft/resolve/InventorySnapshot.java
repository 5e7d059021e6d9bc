package com.mivolia.chaincraft.resolve;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * A mutable snapshot of item counts keyed by item ResourceLocation.
 */
public final class InventorySnapshot {

    private final Map<ResourceLocation, Integer> counts;

    public InventorySnapshot(Map<ResourceLocation, Integer> counts) {
        // The map is copied, so the caller's map and this snapshot change independently; copy()
        // relies on this.
        this.counts = new HashMap<>(counts);
    }

    public int getCount(ResourceLocation itemId) {
        return counts.getOrDefault(itemId, 0);
    }

    public boolean containsAtLeast(ResourceLocation itemId, int amount) {
        return getCount(itemId) >= amount;
    }

    public void consume(ResourceLocation itemId, int amount) {
        // There is no availability check here, so a count can go below zero.
        counts.merge(itemId, -amount, Integer::sum);
    }

    public void add(ResourceLocation itemId, int amount) {
        counts.merge(itemId, amount, Integer::sum);
    }

    public Set<ResourceLocation> items() {
        return Collections.unmodifiableSet(counts.keySet());
    }

    public Map<ResourceLocation, Integer> asMap() {
        return Collections.unmodifiableMap(counts);
    }

    /** Returns an independent copy so speculative simulation doesn't affect the original. */
    public InventorySnapshot copy() {
        return new InventorySnapshot(this.counts);
    }

    /** Replaces this snapshot's contents with the contents of another. */
    public void restoreFrom(InventorySnapshot backup) {
        this.counts.clear();
        this.counts.putAll(backup.counts);
    }
}
