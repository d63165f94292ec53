package app.datasource

typealias CategoryLocalDataSource = app.repository.CategoryRepository
