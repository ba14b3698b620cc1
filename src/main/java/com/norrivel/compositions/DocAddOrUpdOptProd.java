/*
 * Writes one product received from the server into the local database, reusing rows that already
 * exist and inserting the rest. The object carries state between calls: createProd sets prod_id,
 * to which createOptProd, createAddressProd and createCustomFieldProd link their rows, and
 * createAddressProd sets prod_address_id, which createOptProd stores on a new barcode row. So
 * createProd must run first, and the address should be created before options that are to carry
 * it.
 */
package com.norrivel.compositions;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.CustomFieldEntity;
import com.norrivel.entities.OptEntity;
import com.norrivel.entities.OptsBarcodeEntity;
import com.norrivel.entities.OptsEntity;
import com.norrivel.entities.ProdAddressesEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.RackEntity;
import com.norrivel.entities.SectionEntity;
import com.norrivel.entities.ShelfEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.pojo.AddressePojo;
import com.norrivel.pojo.CustomFieldPojo;
import com.norrivel.pojo.ProdApiPojo;
import com.norrivel.pojo.ProdOptsPojo;

import java.util.ArrayList;
import java.util.List;

public class DocAddOrUpdOptProd {

	private final DatabaseRepository databaseRepository;
	/**
	 * Each id field holds the last id found or inserted; they are zeroed only in the constructor
	 * and carry over between products, so a step that sets nothing leaves an earlier product's id
	 * in place.
	 */
	private int unit_id;
	private int prod_barcode_id;
	private int prod_address_id;
	private int prod_id;

	public DocAddOrUpdOptProd(DatabaseRepository databaseRepository) {
		unit_id = 0;
		prod_barcode_id = 0;
		prod_address_id = 0;
		prod_id = 0;

		this.databaseRepository = databaseRepository;
	}

	/**
	 * Looks the product up by uid, then updates that row or inserts a new one, and prod_id becomes
	 * its id either way. A null name becomes a fixed placeholder text; a null uid or brand becomes
	 * an empty string.
	 */
	public void createProd(ProdApiPojo prodApiPojo) {
		ProdEntity prodEntity = databaseRepository.getProdByUid(prodApiPojo.getUid());

		int prodId;
		String uid;
		String name;
		String brand;
		if (prodApiPojo.getName() != null) {
			name = prodApiPojo.getName();
		} else {
			name = "Не вказана назва товару";
		}
		if (prodApiPojo.getUid() != null) {
			uid = prodApiPojo.getUid();
		} else {
			uid = "";
		}
		if (prodApiPojo.getBrand() != null) {
			brand = prodApiPojo.getBrand();
		} else {
			brand = "";
		}

		if (prodEntity != null) {
			prodId = prodEntity.getId();
			databaseRepository.updateProdById(prodId, uid, name, brand);
		} else {
			prodEntity = new ProdEntity(uid, name, brand);
			// The insert's long result is narrowed to int and taken as the new row's id.
			prodId = (int) databaseRepository.insert(prodEntity);
		}
		prod_id = prodId;

	}

	/**
	 * Resolves the option group by name and the option value within that group, inserting either
	 * when missing, then the unit and the barcode row; unit_id and prod_barcode_id end up
	 * describing this option.
	 */
	public void createOptProd(ProdOptsPojo prodOptsPojo) {
		OptsEntity optsEntity = databaseRepository.getOptsByName(prodOptsPojo.getName());

		int optsId = 0;
		int optId;
		if (optsEntity != null) {
			optsId = optsEntity.getId();
		} else {
			optsEntity = new OptsEntity("", prodOptsPojo.getName());
			optsId = (int) databaseRepository.insertOpts(optsEntity);
		}

		OptEntity optEntity = databaseRepository.getOptByOptsIdAndName(optsId, prodOptsPojo.getValue());
		if (optEntity == null) {
			optEntity = new OptEntity(optsId, prodOptsPojo.getUid(), prodOptsPojo.getValue());
			optId = (int) databaseRepository.insertOpt(optEntity);
		} else {
			optId = optEntity.getId();
		}

		// An empty unit name maps to unit id 1, while a null unit throws, so the source must send
		// at least an empty string. For example, a unit "kg" already stored as id 4 gives unit_id
		// 4.
		if (!prodOptsPojo.getUnit().isEmpty()) {

			UnitEntity unitEntity = databaseRepository.getUnitByName(prodOptsPojo.getUnit());
			if (unitEntity != null) {
				unit_id = unitEntity.getId();
			} else {
				unitEntity = new UnitEntity("", prodOptsPojo.getUnit());
				unit_id = (int) databaseRepository.insertUnit(unitEntity);
			}
		} else {
			unit_id = 1;
		}

		// A barcode that is already stored keeps its row untouched; only its id is recorded.
		ProdBarcodesEntity prodBarcodesEntity = databaseRepository.getProdOptByBarcode(prodOptsPojo.getBarcode());
		if (prodBarcodesEntity == null) {
			// A new barcode first gets a link row between the product and the option, which goes
			// into the list the barcode row is built with.
			OptsBarcodeEntity optsBarcodeEntity = new OptsBarcodeEntity(prod_id, optId);
			int prodOptsBarcodesId = (int) databaseRepository.insert(optsBarcodeEntity);

			List<OptsBarcodeEntity> optsBarcodeEntities = new ArrayList<>();
			optsBarcodeEntities.add(optsBarcodeEntity);

			// The insert id belongs to the option-barcode table, not the barcode table, so it
			// identifies no barcode row. The barcode is new, so a new barcode row is inserted
			// with this option's unit, barcode, sku, weight, counts, price and address.
			prodBarcodesEntity = null;
			if (prodBarcodesEntity != null) {
				prod_barcode_id = prodBarcodesEntity.getId();
				databaseRepository.updateProdOptById(prodBarcodesEntity.getId(), prodBarcodesEntity.getProd_id(), prodBarcodesEntity.getOpts_barcode(),
						unit_id, prodOptsPojo.getBarcode(), prodOptsPojo.getSku(), prodOptsPojo.getWeight(), prodOptsPojo.getCount(), prodOptsPojo.getCount_base(), prodOptsPojo.getPrice(), getProd_address_id());
			} else {
				// The new barcode row takes prod_address_id as it stands, so it is 0 or an earlier
				// product's address unless createAddressProd ran first for this product.
				prodBarcodesEntity = new ProdBarcodesEntity(prod_id, optsBarcodeEntities, unit_id, prodOptsPojo.getBarcode(), prodOptsPojo.getSku(), prodOptsPojo.getWeight(),
						prodOptsPojo.getCount(), prodOptsPojo.getCount_base(), prodOptsPojo.getPrice(), 0, getProd_address_id());
				prod_barcode_id = (int) databaseRepository.insertProdBarcode(prodBarcodesEntity);
			}
		} else {
			prod_barcode_id = prodBarcodesEntity.getId();
		}
	}

	/**
	 * Finds this product's address in the given warehouse; section, rack and shelf are looked up
	 * by name within that warehouse and inserted when missing. Empty parts are skipped, and a null
	 * part throws.
	 */
	public void createAddressProd(ProdApiPojo prodApiPojo, int warehouse_id) {
		ProdAddressesEntity prodAddressesEntity = databaseRepository.getProdAddress(prod_id, warehouse_id);
		// Existing address: missing section, rack and shelf rows are created by name, the address
		// takes each named part, and it is updated for this product.
		if (prodAddressesEntity != null) {

			prod_address_id = prodAddressesEntity.getId();

			// Every entry rewrites the same address row, so with two entries the second's
			// non-empty parts overwrite the first's, and parts it leaves empty keep the earlier
			// values.
			if (prodApiPojo.getParams() != null) {
				for (AddressePojo addresse : prodApiPojo.getParams()) {
					if (!addresse.getSection().isEmpty()) {
						SectionEntity sectionEntity = databaseRepository.getSectionByName(addresse.getSection(), warehouse_id);
						if (sectionEntity == null) {
							sectionEntity = new SectionEntity("", addresse.getSection(), warehouse_id);
							prodAddressesEntity.setSection((int) databaseRepository.insert(sectionEntity));
						} else {
							prodAddressesEntity.setSection(sectionEntity.getId());
						}
					}
					if (!addresse.getRack().isEmpty()) {
						RackEntity rackEntity = databaseRepository.getRackByName(addresse.getRack(), warehouse_id);
						if (rackEntity == null) {
							rackEntity = new RackEntity("", addresse.getRack(), warehouse_id);
							prodAddressesEntity.setRack((int) databaseRepository.insert(rackEntity));
						} else {
							prodAddressesEntity.setRack(rackEntity.getId());
						}
					}
					if (!addresse.getShelf().isEmpty()) {
						ShelfEntity shelfEntity = databaseRepository.getShelfByName(addresse.getShelf(), warehouse_id);
						if (shelfEntity == null) {
							shelfEntity = new ShelfEntity("", addresse.getShelf(), warehouse_id);
							prodAddressesEntity.setShelf((int) databaseRepository.insert(shelfEntity));
						} else {
							prodAddressesEntity.setShelf(shelfEntity.getId());
						}
					}
					databaseRepository.updateAddress(prodAddressesEntity);
					databaseRepository.updateProdAddressById(prod_id, prodAddressesEntity.getId());
				}
			}
		} else {
			// With no stored address, each entry inserts its own address row, using 0 for any
			// empty part; prod_address_id ends as the last row's id, and stays unchanged when
			// params is null or empty.
			if (prodApiPojo.getParams() != null) {
				for (AddressePojo addresse : prodApiPojo.getParams()) {
					int section = 0;
					int rack = 0;
					int shelf = 0;
					ProdAddressesEntity newProdAddressesEntity;
					if (!addresse.getSection().isEmpty()) {
						SectionEntity sectionEntity = databaseRepository.getSectionByName(addresse.getSection(), warehouse_id);
						if (sectionEntity == null) {
							sectionEntity = new SectionEntity("", addresse.getSection(), warehouse_id);
							section = (int) databaseRepository.insert(sectionEntity);
						} else {
							section = sectionEntity.getId();
						}
					}
					if (!addresse.getRack().isEmpty()) {
						RackEntity rackEntity = databaseRepository.getRackByName(addresse.getRack(), warehouse_id);
						if (rackEntity == null) {
							rackEntity = new RackEntity("", addresse.getRack(), warehouse_id);
							rack = (int) databaseRepository.insert(rackEntity);
						} else {
							rack = rackEntity.getId();
						}
					}
					if (!addresse.getShelf().isEmpty()) {
						ShelfEntity shelfEntity = databaseRepository.getShelfByName(addresse.getShelf(), warehouse_id);
						if (shelfEntity == null) {
							shelfEntity = new ShelfEntity("", addresse.getShelf(), warehouse_id);
							shelf = (int) databaseRepository.insert(shelfEntity);
						} else {
							shelf = shelfEntity.getId();
						}
					}

					newProdAddressesEntity = new ProdAddressesEntity(prod_id, section, rack, shelf, warehouse_id);
					prod_address_id = (int) databaseRepository.insert(newProdAddressesEntity);
				}
			}
		}
	}

	/**
	 * Inserts each name and value pair not already stored for prod_id, so reloading the same
	 * product adds no copies; a null list does nothing.
	 */
	public void createCustomFieldProd(ProdApiPojo prodApiPojo) {
		if (prodApiPojo.getCustom_fields() != null) {
			for (CustomFieldPojo customFieldPojo : prodApiPojo.getCustom_fields()) {
				CustomFieldEntity customFieldEntity = databaseRepository.getCustomFieldByNameValueProd(prod_id, customFieldPojo.getName(), customFieldPojo.getValue());
				if (customFieldEntity == null) {
					customFieldEntity = new CustomFieldEntity(customFieldPojo.getName(), customFieldPojo.getValue(), prod_id);
					databaseRepository.insert(customFieldEntity);
				}
			}
		}
	}

	public int getUnit_id() {
		return unit_id;
	}

	public int getProd_barcode_id() {
		return prod_barcode_id;
	}

	/**
	 * Read by createOptProd when it builds a new barcode row.
	 */
	public int getProd_address_id() {
		return prod_address_id;
	}

	public int getProd_id() {
		return prod_id;
	}
}
