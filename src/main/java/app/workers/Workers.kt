package app.workers

/**
 * The app's WorkManager workers, handed out by WorkManagerFactory.workers().
 */
object Workers
