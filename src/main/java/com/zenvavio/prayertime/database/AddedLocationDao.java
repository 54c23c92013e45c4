/*
 * Data access for AddedLocation rows; every operation comes from GenericDao, which receives the
 * helper and the entity class.
 */
package com.zenvavio.prayertime.database;

import com.zenvavio.prayertime.database.genericdao.GenericDao;
import com.zenvavio.prayertime.model.AddedLocation;

public class AddedLocationDao extends GenericDao<AddedLocation> {

    private DatabaseHelper dbHelper;

    public AddedLocationDao( DatabaseHelper dbHelper ) {
        super( dbHelper, AddedLocation.class );
    }

}
