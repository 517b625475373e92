package gamerepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

import staticdata.StaticDataSource

// Switches to the draw results flow of the latest emitted source
fun Flow<StaticDataSource>.drawResultsFlatMapLatest() = flatMapLatest { source ->
    source.drawResults
}
