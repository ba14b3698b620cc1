/*
 * Sorts OrdEntity items by label, highest first: o2 is compared to o1, so label 5 comes before
 * label 2.
 */
package com.norrivel.comparators;

import com.norrivel.entities.OrdEntity;

import java.util.Comparator;

public class SortByOrders implements Comparator<OrdEntity> {

	@Override
	public int compare(OrdEntity o1, OrdEntity o2) {
		return Integer.compare(o2.getLabel(), o1.getLabel());
	}
}
