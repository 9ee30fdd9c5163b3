/*
 * Wraps the failure DAO in RxJava types so each DAO call runs only when the returned Completable
 * or Single is subscribed. saveFile and getAll translate between the flat metadata record and the
 * stored entity: encryptedFileName maps to fileKey, originalFileName to fileName, and the other
 * fields copy straight across. Both delete methods prefer keys over names. Only the logout step
 * picks a scheduler; every other method runs on whatever thread subscribes.
 */
package app.attachments2

import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.auth.InstanceSwitchReason
import com.zennetec.sdk.utils.FileUtils
import logging.Logger
import app.attachments3.BaseAttachmentInfo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class AttachmentFailureRepositoryImpl(
    private val attachmentsFailureDao: AttachmentFailureDao
) : AttachmentFailureRepository {

    override fun collectLogoutSteps(
        environment: ServiceNowSession,
        instanceSwitchReason: InstanceSwitchReason,
    ): Completable {
        Logger.forest.log("clearResourcesOnLogout for ${this.javaClass.simpleName}")

        // subscribeOn moves the DAO clear onto the io scheduler, so logout does not block the
        // caller's thread on database work.
        return clearAll().subscribeOn(Schedulers.io())
    }

    override fun clearAll(): Completable {
        return Completable.fromAction {
            attachmentsFailureDao.clearAll()
        }
    }

    override fun deleteFile(fileKey: String?, fileName: String?): Completable
    {
        // A non-null key wins even when a name is also given; if both are null the Completable
        // finishes without deleting anything.
        return Completable.fromAction {
            if (fileKey != null) {
                attachmentsFailureDao.deleteByKey(fileKey)
            } else if (fileName != null) {
                attachmentsFailureDao.deleteByName(fileName)
            }
        }
    }

    override fun saveFile(fileMetadata: AttachmentFailureMetadata): Completable {
        return Completable.fromAction {
            // Metadata to entity: encryptedFileName is stored as fileKey and originalFileName as
            // fileName.
            val baseAttachmentInfo = BaseAttachmentInfo(
                fileKey = fileMetadata.encryptedFileName,
                contentType = fileMetadata.contentType,
                fileSize = fileMetadata.fileSize,
                fileName = fileMetadata.originalFileName
            )
            attachmentsFailureDao.insert(AttachmentFailureEntity(baseAttachmentInfo, fileMetadata.failureTimestamp))
        }
    }

    override fun getAll(): Single<List<AttachmentFailureMetadata>> {
        // An empty DAO list goes through fromIterable and toList as an empty list, not an error.
        return Single.fromCallable {
            attachmentsFailureDao.getAll()
        }
            .flatMapObservable { Observable.fromIterable(it) }
            .map {
                AttachmentFailureMetadata(
                    originalFileName = it.baseAttachmentInfo.fileName,
                    contentType = it.baseAttachmentInfo.contentType,
                    fileSize = it.baseAttachmentInfo.fileSize,
                    failureTimestamp = it.failureTimestamp,
                    encryptedFileName = it.baseAttachmentInfo.fileKey
                )
            }
            .toList()
    }

    /**
     * Emits true when no entry fails FileUtils.isValidFileName, including when nothing is saved; a
     * single failing name makes it false.
     */
    override fun isEmpty(): Single<Boolean> {
        return getAll()
            .flatMapObservable { Observable.fromIterable(it) }
            .filter { !FileUtils.isValidFileName(it.originalFileName) }
            .isEmpty()
    }

    override fun deleteFiles(fileKeys: List<String>?, fileNames: List<String>?): Completable {
        // Same rule as deleteFile: a non-null key list, even an empty one, is used and any names
        // are ignored.
        return Completable.fromAction {
            if (fileKeys != null) {
                attachmentsFailureDao.deleteByKeys(fileKeys)
            } else if (fileNames != null) {
                attachmentsFailureDao.deleteByNames(fileNames)
            }
        }
    }

}
