/*
 * Builds and holds one data-access object for each of the fifteen stored entity types in a single
 * database session. The constructor works in three steps. First it copies each DAO's configuration
 * from the shared map and gives the copy an identity scope of the requested type. Then it builds
 * each DAO from its copy and this session. Last it registers each DAO under its entity class with
 * the base session. Entities attached to this session later reach their own DAO and their related
 * rows through the getters here; for example, a bank account loads its driver through
 * getDriverDao.
 */
package com.cydarel.ajancy.commons.data.dao.generated;

import com.cydarel.ajancy.commons.data.model.Driver;
import com.cydarel.ajancy.commons.data.model.DriverBankAccount;
import com.cydarel.ajancy.commons.data.model.DriverMessage;
import com.cydarel.ajancy.commons.data.model.DriverProfile;
import com.cydarel.ajancy.commons.data.model.FavoritePlace;
import com.cydarel.ajancy.commons.data.model.LocationUpdate;
import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.model.PassengerMessage;
import com.cydarel.ajancy.commons.data.model.PassengerProfile;
import com.cydarel.ajancy.commons.data.model.RatingOption;
import com.cydarel.ajancy.commons.data.model.SubTrip;
import com.cydarel.ajancy.commons.data.model.Transaction;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.TripRate;
import com.cydarel.ajancy.commons.data.model.Vehicle;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * The constructor fills each config from a copy of the shared map's entry, so setting the
     * identity scope on it leaves the map's entries unchanged for other sessions built from the
     * same map.
     */
    private final DaoConfig driverDaoConfig;
    private final DaoConfig driverBankAccountDaoConfig;
    private final DaoConfig driverMessageDaoConfig;
    private final DaoConfig driverProfileDaoConfig;
    private final DaoConfig favoritePlaceDaoConfig;
    private final DaoConfig locationUpdateDaoConfig;
    private final DaoConfig passengerDaoConfig;
    private final DaoConfig passengerMessageDaoConfig;
    private final DaoConfig passengerProfileDaoConfig;
    private final DaoConfig ratingOptionDaoConfig;
    private final DaoConfig subTripDaoConfig;
    private final DaoConfig transactionDaoConfig;
    private final DaoConfig tripDaoConfig;
    private final DaoConfig tripRateDaoConfig;
    private final DaoConfig vehicleDaoConfig;

    /**
     * Each DAO is final and built once in the constructor, from its own config copy and this
     * session.
     */
    private final DriverDao driverDao;
    private final DriverBankAccountDao driverBankAccountDao;

    private final DriverMessageDao driverMessageDao;
    private final DriverProfileDao driverProfileDao;

    private final FavoritePlaceDao favoritePlaceDao;

    private final LocationUpdateDao locationUpdateDao;

    private final PassengerDao passengerDao;

    private final PassengerMessageDao passengerMessageDao;

    private final PassengerProfileDao passengerProfileDao;

    private final RatingOptionDao ratingOptionDao;

    private final SubTripDao subTripDao;

    private final TransactionDao transactionDao;

    private final TripDao tripDao;

    /**
     * The map must hold an entry for every one of the fifteen DAO classes. A missing entry makes
     * get return null, and the following clone call then throws NullPointerException before any
     * DAO is built. The identity scope type is applied the same way to all fifteen configs.
     */
    public DaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The clone comes before initIdentityScope. Calling initIdentityScope on the map's own
        // config would change the entry that other sessions copy.
        driverDaoConfig = daoConfigMap.get(DriverDao.class).clone();
        driverDaoConfig.initIdentityScope(identityScopeType);

        driverBankAccountDaoConfig = daoConfigMap.get(DriverBankAccountDao.class).clone();
        driverBankAccountDaoConfig.initIdentityScope(identityScopeType);

        driverMessageDaoConfig = daoConfigMap.get(DriverMessageDao.class).clone();
        driverMessageDaoConfig.initIdentityScope(identityScopeType);

        driverProfileDaoConfig = daoConfigMap.get(DriverProfileDao.class).clone();
        driverProfileDaoConfig.initIdentityScope(identityScopeType);

        favoritePlaceDaoConfig = daoConfigMap.get(FavoritePlaceDao.class).clone();
        favoritePlaceDaoConfig.initIdentityScope(identityScopeType);

        locationUpdateDaoConfig = daoConfigMap.get(LocationUpdateDao.class).clone();
        locationUpdateDaoConfig.initIdentityScope(identityScopeType);

        passengerDaoConfig = daoConfigMap.get(PassengerDao.class).clone();
        passengerDaoConfig.initIdentityScope(identityScopeType);

        passengerMessageDaoConfig = daoConfigMap.get(PassengerMessageDao.class).clone();
        passengerMessageDaoConfig.initIdentityScope(identityScopeType);

        passengerProfileDaoConfig = daoConfigMap.get(PassengerProfileDao.class).clone();
        passengerProfileDaoConfig.initIdentityScope(identityScopeType);

        ratingOptionDaoConfig = daoConfigMap.get(RatingOptionDao.class).clone();
        ratingOptionDaoConfig.initIdentityScope(identityScopeType);

        subTripDaoConfig = daoConfigMap.get(SubTripDao.class).clone();
        subTripDaoConfig.initIdentityScope(identityScopeType);

        transactionDaoConfig = daoConfigMap.get(TransactionDao.class).clone();
        transactionDaoConfig.initIdentityScope(identityScopeType);

        tripDaoConfig = daoConfigMap.get(TripDao.class).clone();
        tripDaoConfig.initIdentityScope(identityScopeType);

        tripRateDaoConfig = daoConfigMap.get(TripRateDao.class).clone();
        tripRateDaoConfig.initIdentityScope(identityScopeType);

        vehicleDaoConfig = daoConfigMap.get(VehicleDao.class).clone();
        vehicleDaoConfig.initIdentityScope(identityScopeType);

        // The DAOs are created only after all fifteen configs have their identity scope set,
        // because each DAO takes its finished config and this session.
        driverDao = new DriverDao(driverDaoConfig, this);
        driverBankAccountDao = new DriverBankAccountDao(driverBankAccountDaoConfig, this);
        driverMessageDao = new DriverMessageDao(driverMessageDaoConfig, this);
        driverProfileDao = new DriverProfileDao(driverProfileDaoConfig, this);
        favoritePlaceDao = new FavoritePlaceDao(favoritePlaceDaoConfig, this);
        locationUpdateDao = new LocationUpdateDao(locationUpdateDaoConfig, this);
        passengerDao = new PassengerDao(passengerDaoConfig, this);
        passengerMessageDao = new PassengerMessageDao(passengerMessageDaoConfig, this);
        passengerProfileDao = new PassengerProfileDao(passengerProfileDaoConfig, this);
        ratingOptionDao = new RatingOptionDao(ratingOptionDaoConfig, this);
        subTripDao = new SubTripDao(subTripDaoConfig, this);
        transactionDao = new TransactionDao(transactionDaoConfig, this);
        tripDao = new TripDao(tripDaoConfig, this);
        tripRateDao = new TripRateDao(tripRateDaoConfig, this);
        vehicleDao = new VehicleDao(vehicleDaoConfig, this);

        // Registering ties each entity class to its DAO in the base session, so session calls
        // keyed by an entity's class find the matching DAO.
        registerDao(Driver.class, driverDao);
        registerDao(DriverBankAccount.class, driverBankAccountDao);
        registerDao(DriverMessage.class, driverMessageDao);
        registerDao(DriverProfile.class, driverProfileDao);
        registerDao(FavoritePlace.class, favoritePlaceDao);
        registerDao(LocationUpdate.class, locationUpdateDao);
        registerDao(Passenger.class, passengerDao);
        registerDao(PassengerMessage.class, passengerMessageDao);
        registerDao(PassengerProfile.class, passengerProfileDao);
        registerDao(RatingOption.class, ratingOptionDao);
        registerDao(SubTrip.class, subTripDao);
        registerDao(Transaction.class, transactionDao);
        registerDao(Trip.class, tripDao);
        registerDao(TripRate.class, tripRateDao);
        registerDao(Vehicle.class, vehicleDao);
    }

    /**
     * DriverBankAccount.getDriver calls this to load an account's driver by driverId.
     */
    public DriverDao getDriverDao() {
        return driverDao;
    }

    /**
     * DriverBankAccount.__setDaoSession stores this DAO for the account's refresh, update and
     * delete.
     */
    public DriverBankAccountDao getDriverBankAccountDao() {
        return driverBankAccountDao;
    }

    public DriverProfileDao getDriverProfileDao() {
        return driverProfileDao;
    }

    /**
     * FavoritePlace.__setDaoSession stores this DAO for the place's refresh, update and delete.
     */
    public FavoritePlaceDao getFavoritePlaceDao() {
        return favoritePlaceDao;
    }

    /**
     * FavoritePlace.getPassenger loads through this DAO, and Passenger.__setDaoSession stores it
     * for the passenger's own refresh, update and delete.
     */
    public PassengerDao getPassengerDao() {
        return passengerDao;
    }

    public SubTripDao getSubTripDao() {
        return subTripDao;
    }

    /**
     * This field is declared below the constructor but is still assigned there with the other
     * DAOs; Java allows a final field to be set in a constructor that appears before its
     * declaration.
     */
    private final TripRateDao tripRateDao;


    /**
     * Passenger.getCurrentTrip loads the passenger's current trip through this DAO.
     */
    public TripDao getTripDao() {
        return tripDao;
    }

    private final VehicleDao vehicleDao;

    public VehicleDao getVehicleDao() {
        return vehicleDao;
    }
}
