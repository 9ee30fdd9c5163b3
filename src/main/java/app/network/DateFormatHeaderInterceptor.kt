package app.network

import e20.e0_2
import e20.w_2

class DateFormatHeaderInterceptor @javax.inject.Inject constructor() : w_2 {

    /**
     * Asks the server to send dates as epoch values rather than formatted strings.
     */
    override fun intercept(chain: w_2.a_2): e0_2 {
        val request = chain.p()
        val newRequest = request.i()
                .e("Date-Format-Type", "Epoch")
                .b()
        return chain.a(newRequest)
    }
}
