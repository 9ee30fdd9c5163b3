package outcome

/**
 * [value] as the successful outcome a mapper hands back.
 */
fun <T> toOutcome(value: T): Result<T> = Result.success(value)
