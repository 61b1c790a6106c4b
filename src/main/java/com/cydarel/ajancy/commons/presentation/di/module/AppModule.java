/*
 * Builds the application-wide objects from the single Application given to the constructor: the
 * Application and Context, a database-backed local repository, a repository that wraps the local
 * one with the remote API and settings, a trip synchronizer, API helpers and two private
 * preference files. The factory classes call these methods, and the methods that construct objects
 * build a new one on every call.
 */
package com.cydarel.ajancy.commons.presentation.di.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.github.jasminb.jsonapi.JsonApi;
import com.cydarel.ajancy.commons.data.dao.generated.SchemaDaoMaster;
import com.cydarel.ajancy.commons.data.repository.AppDataRepository;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.data.repository.LocalDataRepository;
import com.cydarel.ajancy.commons.data.repository.TripSynchronizer;
import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.commons.service.local.GoogleApi;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.session.AuthStorage;

import org.greenrobot.greendao.database.Database;

public class AppModule {
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    Application provideApplication() {
        return application;
    }

    Context provideContext(Application application) {
        return application;
    }

    DataRepository provideLocalDataRepository(Application application, AuthStorage authStorage) {
        // Opens the "aber-db" database for writing through a new helper on every call and hands a
        // new DAO session to the local repository.
        SchemaDaoMaster.UpgradeOpenHelper openHelper = new SchemaDaoMaster.UpgradeOpenHelper(application, "aber-db");
        Database db = openHelper.getWritableDb();
        SchemaDaoMaster daoMaster = new SchemaDaoMaster(db);
        return new LocalDataRepository(application, daoMaster.newSession(), authStorage);
    }

    DataRepository provideRemoteDataRepository(DataRepository localRepository, AuthStorage authStorage, AberApi aberApi, AppPreferences appSettings) {
        // The cast requires the injected DataRepository to be a LocalDataRepository, which is what
        // provideLocalDataRepository returns; any other implementation throws ClassCastException
        // here.
        return new AppDataRepository((LocalDataRepository) localRepository, aberApi, appSettings, authStorage);
    }

    TripSynchronizer provideDataSync(DataRepository localRepository, AuthStorage authStorage) {
        return new TripSynchronizer(localRepository, authStorage);
    }

    GoogleApi provideGoogleApi(Application application) {
        return new GoogleApi(application);
    }

    JsonApi provideJsonApi(AberApi aberApi) {
        return aberApi.getJsonApi();
    }

    /**
     * MODE_PRIVATE limits the file to this app. The account file below is separate, so clearing
     * one leaves the other untouched.
     */
    SharedPreferences provideAppConfigPreferences(Application application) {
        return application.getSharedPreferences("app.config", Context.MODE_PRIVATE);
    }

    SharedPreferences provideAccountPreferences(Application application) {
        return application.getSharedPreferences("aber.account", Context.MODE_PRIVATE);
    }
}
