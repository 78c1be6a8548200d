/*
 * Builds the request payloads for identity and vehicle certification, and fetches the lookup lists
 * those forms need. Each call goes through a lazily created Retrofit service and is wrapped in
 * processData, so every public method returns a BaseResult. Identity submission reads the stored
 * phone number from the preferences data store and derives gender and birthday from the ID number.
 * Vehicle submission converts some of its fields before sending them. In both cases the fields are
 * nested under a single key. The vehicle length, colour and type lookups all call the same
 * getCarLength endpoint and differ only in the dictionary type they send.
 */
package com.jalriria.driver.business.mine.card.identify.repository

import com.orhanobut.logger.Logger
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.jalriria.driver.base.BaseResult
import com.jalriria.driver.base.ext.processData
import com.jalriria.driver.base.provider.ApiProvider
import com.jalriria.driver.base.provider.DataStoreProvider
import com.jalriria.driver.base.provider.RetrofitProvider
import com.jalriria.driver.business.mine.card.identify.model.entity.CarAuthenticationDetailResult
import com.jalriria.driver.business.mine.card.identify.model.entity.CarLengthResult
import com.jalriria.driver.business.mine.card.identify.model.entity.IdCardResult
import com.jalriria.driver.business.mine.card.identify.model.entity.RegionResult
import com.jalriria.driver.business.mine.card.identify.model.entity.UserAuthenticationDetailResult
import com.jalriria.driver.business.mine.card.identify.model.entity.VehicleResult
import com.jalriria.driver.login.model.entity.User
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import java.text.SimpleDateFormat
import java.util.Locale

class IdentifyRepository {

    /**
     * The service is built on first access, and the base URL is read from ApiProvider at that
     * moment rather than when the repository is constructed.
     */
    private val apiService by lazy {
        RetrofitProvider.instance
            .getApiService(ApiProvider.INSTANCE.baseApiUrl, IdentifyApiService::class.java)
    }

    /**
     * Identity card authentication.
     */
    suspend fun identifyIDCard(result: IdCardResult): BaseResult<Any> {
        // Province, city and district are always sent as empty strings; only the free-text address
        // comes from the form.
        val parametersAuth = hashMapOf(
            "userName" to result.userName,
            "userProvince" to "",
            "userCity" to "",
            "userDistrict" to "",
            "userAddress" to result.userAddress,
            // Phone number stored locally in the data store
            "mobilePhone" to run {
                // Suspends until the data store emits its first value,
                // without holding the calling thread.
                DataStoreProvider.instance.data
                    .catch {
                        // If reading the data store fails, the error is logged and empty
                        // preferences are emitted, so the phone number falls back to an empty
                        // string instead of the exception reaching the caller.
                        Logger.d(it.stackTraceToString())
                        emit(emptyPreferences())
                    }
                    .map { it[stringPreferencesKey("userPhone")] ?: "" }
                    .first()
            },
            "cardFront" to result.cardFront,
            "cardBack" to result.cardBack,
            "cardCertification" to result.cardCertification,
            "personId" to result.personId,
            "sex" to getGender(result.personId),
            "birthday" to getBirthday(result.personId)
        )

        // The server receives the identity fields nested under certificationNameDto rather than at
        // the top level.
        val parameters = hashMapOf(
            "certificationNameDto" to parametersAuth
        )
        return processData {
            apiService.identifyIDCard(parameters)
        }
    }

    private fun getGender(idNumber: String): String {
        // Uses the parity of the digit at index 16 (the 17th character); for example, a digit of 7
        // gives 7 % 2 = 1, which maps to 男. The ID number must have at least 17 characters and a
        // digit at that position.
        val genderChar = idNumber.substring(16, 17).toInt() % 2
        return if (genderChar == 0) "女" else "男"
    }

    private fun getBirthday(idNumber: String): String {
        val inputFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        // Takes characters 6 to 13 as yyyyMMdd, so "19900115" is returned as "1990-01-15". A date
        // that cannot be parsed yields an empty string.
        val birthdayString = idNumber.substring(6, 14)
        return try {
            val birthday = inputFormat.parse(birthdayString) ?: return ""
            val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            outputFormat.format(birthday)
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * View identity card authentication information.
     */
    suspend fun getIDCardInfo(): BaseResult<UserAuthenticationDetailResult> {
        val parameter = hashMapOf(Pair("token", User.token.toString()))
        return processData {
            apiService.getIDCardInfo(parameter)
        }
    }

    /**
     * Get vehicle length.
     */
    suspend fun getCarLength(): BaseResult<List<CarLengthResult>> {
        // The dictionary type in dicTypes decides which list the shared endpoint returns; colour
        // and type use the same call with other values.
        val parameter = hashMapOf(
            Pair("dicTypes", arrayListOf("车长")),
        )
        return processData {
            apiService.getCarLength(parameter)
        }
    }

    /**
     * Get vehicle color.
     */
    suspend fun getCarColor(): BaseResult<List<CarLengthResult>> {
        val parameter = hashMapOf(
            Pair("dicTypes", arrayListOf("车牌颜色")),
        )
        // Reuses the getCarLength endpoint, so the colour entries are parsed as CarLengthResult
        // too.
        return processData {
            apiService.getCarLength(parameter)
        }
    }

    /**
     * Get vehicle type.
     */
    suspend fun getCarType(): BaseResult<List<CarLengthResult>> {
        val parameter = hashMapOf(
            Pair("dicTypes", arrayListOf("车型")),
        )
        return processData {
            apiService.getCarLength(parameter)
        }
    }

    /**
     * Vehicle authentication.
     */
    suspend fun identifyVehicle(result: VehicleResult): BaseResult<Any> {
        val parametersDriver = hashMapOf(
            "truckNumber" to result.truckNumber,
            "model" to result.model,
            "color" to result.color,
            "isTrailer" to (result.trailerNumber.isNotEmpty()),
            "trailerNumber" to result.trailerNumber,
            "truckLength" to result.truckLength.dropLast(1),
            "loadWeight" to result.loadWeight / 1000f,
            "tonnage" to result.tonnage / 1000f,
            "capacity" to result.capacity,
            "certificationDate" to result.certificationDate,
            "registerDate" to result.registerDate,
            "driverEffective" to result.driverEffective,
            "driverLicense" to result.driverLicense,
            "drivingLicense" to result.drivingLicense,
        )

        // The vehicle fields are nested under certificationDriverDto, mirroring the identity
        // request.
        val parameters = hashMapOf(
            "certificationDriverDto" to parametersDriver
        )

        return processData {
            apiService.identifyVehicle(parameters)
        }
    }

    /**
     * View vehicle authentication information.
     */
    suspend fun getVehicleInfo(): BaseResult<List<CarAuthenticationDetailResult>> {
        val parameter = hashMapOf(Pair("token", User.token.toString()))
        return processData {
            apiService.getVehicleInfo(parameter)
        }
    }

    /**
     * Get region.
     */
    suspend fun getRegion(regionParentId: Int, regionType: String): BaseResult<List<RegionResult>> {
        // The country is fixed; the parent id and region type choose which level of regions is
        // returned.
        val parameter = hashMapOf(
            Pair("country", "中国"),
            Pair("regionParentId", regionParentId),
            Pair("regionType", regionType)
        )
        return processData {
            apiService.getRegion(parameter)
        }
    }
}
