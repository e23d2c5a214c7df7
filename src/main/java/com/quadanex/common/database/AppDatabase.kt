/*
 * Room database holding DeviceLogReq rows, exposed as one shared instance that is built on first
 * access to the companion and logs once when its file is created.
 */
package com.quadanex.common.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.quadanex.common.bean.DeviceLogReq
import com.quadanex.common.utils.LogUtils

import me.hgj.jetpackmvvm.base.appContext

@Database(
    entities = arrayOf(
        DeviceLogReq::class
      ),
      version = 1,
    exportSchema = false
)
abstract class AppDatabase: RoomDatabase() {
    companion object {
        /**
         * appContext must already be set at this first access; a version change without a
         * migration drops and recreates the tables.
         */
        val INSTANCE = Room.databaseBuilder(appContext, AppDatabase::class.java, "db_conga")
            .addCallback(object : Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                    LogUtils.log("onCreate: ${"db_conga"}")
                }
            })
            .fallbackToDestructiveMigration()
            .build()
    }
}
