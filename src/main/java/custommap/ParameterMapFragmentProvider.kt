/*
 * Creates a new parameter map fragment through its companion factory.
 */
package custommap

class ParameterMapFragmentProvider {
    fun createFragment(): ParameterMapFragment {
        return ParameterMapFragment.newInstance()
    }
}
