/*
 * Sorts OrdProductEntity items by ascending sort value; Integer.compare cannot overflow the way
 * subtracting the two values could.
 */
package com.norrivel.comparators;

import com.norrivel.entities.OrdProductEntity;

import java.util.Comparator;

public class SortBySorting implements Comparator<OrdProductEntity> {

	@Override
	public int compare(OrdProductEntity o1, OrdProductEntity o2) {
		return Integer.compare(o1.getSort(), o2.getSort());
	}
}
