package repository

/** The three-DAO favourite repository, under the names the factories use. */
typealias ArticleRepository = app.repository.FavoriteRepository

typealias FavoriteRepository = app.repository.FavoriteRepository

typealias CategoryLocalDataSource = app.repository.CategoryRepository
