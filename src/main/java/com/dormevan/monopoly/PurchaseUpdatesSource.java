/*
 * Exposes a single untyped Flow of purchase updates for collectors.
 */
package com.dormevan.monopoly;

import kotlinx.coroutines.flow.Flow;

public interface PurchaseUpdatesSource {
    Flow getPurchaseUpdates();
}
