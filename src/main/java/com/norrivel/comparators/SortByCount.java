/*
 * Compares products as always equal, so a stable sort keeps their input order.
 */
package com.norrivel.comparators;

import com.norrivel.entities.ProdEntity;

import java.util.Comparator;

public class SortByCount implements Comparator<ProdEntity> {

	@Override
	public int compare(ProdEntity o1, ProdEntity o2) {
		return 0;
	}
}
